#!/usr/bin/env bash
# Runs a command with the backend stand-in (stubs/backend/Server.java) up:
#   bash stubs/serve.sh <command...>
# Starts the server from the repository root, waits for its READY line, runs the command there,
# stops the server and exits with the command's status. Server output: stubs/target/server.log.
cd "$(dirname "$0")/.." || exit 1
if [ $# -eq 0 ]; then
	echo "usage: bash stubs/serve.sh <command...>" >&2
	exit 2
fi
if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
	echo "serve.sh: something already listens on 127.0.0.1:443; stop it first" >&2
	exit 1
fi
mkdir -p stubs/target
log=stubs/target/server.log
java stubs/backend/Server.java >"$log" 2>&1 &
server=$!
trap 'kill "$server" 2>/dev/null; wait "$server" 2>/dev/null' EXIT
for _ in $(seq 600); do
	grep -q '^READY' "$log" && break
	if ! kill -0 "$server" 2>/dev/null; then
		echo "serve.sh: the backend stand-in stopped:" >&2
		cat "$log" >&2
		exit 1
	fi
	sleep 0.1
done
if ! grep -q '^READY' "$log"; then
	echo "serve.sh: the backend stand-in did not start within 60 s:" >&2
	cat "$log" >&2
	exit 1
fi
"$@"
