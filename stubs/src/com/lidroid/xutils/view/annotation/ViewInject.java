/*
 * Stand-in for xUtils (com.lidroid.xutils), which no registry serves: only the view annotation the
 * app uses. ViewUtils.inject sets each field carrying it to the view with the given id.
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int value();
}
