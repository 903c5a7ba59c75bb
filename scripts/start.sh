#!/usr/bin/env bash
# Starts the program on its Android host (Robolectric): App from the manifest, then the launcher
# activity, whose screen is written to target/screenshot.png. The Bridge stand-in and, where
# `.ci/run` has installed it (PostgreSQL, npm ci in stubs/parse-server), the Parse server run beside it.
# usage: scripts/start.sh [main|result]   (main: sign in and go on to the main screen, target/screenshot-main.png;
#   result: then measure with the stand-in watch, target/screenshot-result.png)
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q compile
trap 'scripts/bridge-stub.sh stop; scripts/parse-server.sh stop' EXIT
scripts/bridge-stub.sh start
if [ -d stubs/parse-server/node_modules ] && command -v pg_isready >/dev/null && pg_isready -q; then
  scripts/parse-server.sh start
fi
mvn -B -q test -Dtest=ProgramStart -Dstart.step="${1:-}" -Dsurefire.failIfNoSpecifiedTests=false
