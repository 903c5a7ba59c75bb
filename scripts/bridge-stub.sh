#!/usr/bin/env bash
# Starts/stops the Bridge stand-in (stubs/bridge: the HiResearch Bridge, its OBS storage, the app backend's
# session endpoint, the announcements and the APK download) in the background on localhost:${BRIDGE_PORT:-8090},
# the port the app's settings (res/values/strings.xml url_production, app_base_url, announce_url) point at.
# Runs it from target/classes (compiles if needed) with the build's classpath.
# usage: scripts/bridge-stub.sh start|stop
set -euo pipefail
cd "$(dirname "$0")/.."
run=${BRIDGE_RUN_DIR:-/tmp/vascular-bridge}
port=${BRIDGE_PORT:-8090}
case "${1:-}" in
  start)
    mkdir -p "$run"
    [ -f target/classes/bridge/BridgeStandIn.class ] || mvn -B -q compile
    [ -f "$run/cp.txt" ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile="$run/cp.txt" >/dev/null
    java -cp "target/classes:$(cat "$run/cp.txt")" bridge.BridgeStandIn "$port" stubs/bridge/bridge-data.json >"$run/server.log" 2>&1 &
    echo $! >"$run/pid"
    for _ in $(seq 30); do
      if grep -q listening "$run/server.log" 2>/dev/null; then
        echo "bridge stand-in up on http://localhost:$port/"; exit 0
      fi
      kill -0 "$(cat "$run/pid")" 2>/dev/null || break
      sleep 1
    done
    cat "$run/server.log" >&2; echo "bridge stand-in did not start" >&2; exit 1 ;;
  stop)
    if [ -f "$run/pid" ]; then kill "$(cat "$run/pid")" 2>/dev/null || true; rm -f "$run/pid"; fi ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
