#!/bin/sh
# Starts the backend stand-in (see Backend.java): compiles with plain javac into /tmp and runs it on
# 127.0.0.1:PORT with this folder's seed.json. Usage: stubs/backend/run.sh PORT
set -e
[ -n "$1" ] || { echo "usage: $0 PORT" >&2; exit 2; }
here=$(cd "$(dirname "$0")" && pwd)
out="${TMPDIR:-/tmp}/rallenex-backend-classes"
mkdir -p "$out"
javac -encoding UTF-8 -d "$out" "$here"/Json.java "$here"/Widgets.java "$here"/Backend.java "$here"/Chat.java
exec java -cp "$out" Backend "$1" "$here/seed.json"
