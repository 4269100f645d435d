#!/bin/bash
# Runs the given command with the server stand-in (stubs/server) up: starts it first when nothing listens on its
# socket.io port, and stops what it started afterwards. Its console (SMS codes included) goes to target/server.log.
cd "$(dirname "$0")/.." || exit 1
started=""
if ! (echo > /dev/tcp/127.0.0.1/42124) 2>/dev/null; then
    [ -d stubs/server/node_modules ] || npm ci --prefix stubs/server --silent || exit 1
    mkdir -p target
    node stubs/server/server.js > target/server.log 2>&1 &
    started=$!
    for _ in $(seq 1 60); do grep -q 'server ready' target/server.log && break; sleep 0.5; done
    grep -q 'server ready' target/server.log || { cat target/server.log; kill "$started"; exit 1; }
fi
"$@"
rc=$?
[ -n "$started" ] && kill "$started"
exit $rc
