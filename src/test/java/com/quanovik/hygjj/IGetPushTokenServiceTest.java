package com.quanovik.hygjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.quanovik.gjj.AppTest;

import org.junit.Test;

public class IGetPushTokenServiceTest extends AppTest {

	@Test
	public void stubHandshake() throws Exception {
		IGetPushTokenService.Stub stub = new IGetPushTokenService.Stub() {};
		assertSame(stub, IGetPushTokenService.Stub.asInterface(stub));
		assertNull(IGetPushTokenService.Stub.asInterface(null));
		Binder foreign = new Binder();
		IGetPushTokenService proxy = IGetPushTokenService.Stub.asInterface(foreign);
		assertNotSame(stub, proxy);
		assertSame(foreign, proxy.asBinder());

		Parcel data = Parcel.obtain(), reply = Parcel.obtain();
		assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
		assertEquals("com.quanovik.hygjj.IGetPushTokenService", reply.readString());
		data.recycle();
		reply.recycle();
	}
}
