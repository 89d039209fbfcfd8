#!/usr/bin/env bash
# Starts the app the way this host runs it: the stand-in API server from stubs/ on $PORT (8765), then
# MainActivity under Robolectric with the API setting (inspire.api.host) pointed at that server. Prints
# what the first screen shows, then the requests the server answered.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8765}
log=$(mktemp)
python3 stubs/api-server/server.py --port "$port" 2>"$log" &
server=$!
trap 'kill $server' EXIT
./build.sh -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dinspire.api.host="http://127.0.0.1:$port"
echo "==== requests the stand-in API server answered ===="
cat "$log"
