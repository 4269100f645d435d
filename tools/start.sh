#!/bin/bash
# The start: boots the app under Robolectric (MyApplication, then the launcher MainActivity) with the server stand-in
# running, keeps it up for $1 seconds (default 10) and saves target/screenshots/MainActivity.png.
cd "$(dirname "$0")/.." || exit 1
exec bash tools/with-server.sh mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.seconds="${1:-10}" -DtrimStackTrace=false
