#!/usr/bin/env bash
# Starts the program on its Android host (Robolectric): App from the manifest, then the launcher
# activity, whose screen is written to target/screenshot.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
