#!/usr/bin/env bash
# The start: runs the app under Robolectric (the host here) from the manifest's launcher activity,
# against the backend stand-in on 127.0.0.1, and leaves target/start/screen.png and screen.txt.
# Usage: build/start/start.sh [DEEP_LINK_OR_ROUTE]
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -ntp test -Dtest=StartScreenTest -Dsurefire.failIfNoSpecifiedTests=false -Dstart.link="${1:-}" \
  -Dstart.out="$PWD/target/start" | grep -v '^\[' || true
echo "screenshot: $PWD/target/start/screen.png"
