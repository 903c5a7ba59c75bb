#!/usr/bin/env bash
# Starts/stops the app's Parse server (stubs/parse-server) in the background on localhost:${PARSE_PORT:-1337}.
# Installs nothing: expects `npm ci` done in stubs/parse-server and PostgreSQL running with the database of
# PARSE_DATABASE_URI (default postgres://parse:parse@localhost:5432/parse). The Bridge it asks is BRIDGE_URL.
# usage: scripts/parse-server.sh start|stop
set -euo pipefail
cd "$(dirname "$0")/.."
run=${PARSE_RUN_DIR:-/tmp/vascular-parse}
port=${PARSE_PORT:-1337}
case "${1:-}" in
  start)
    mkdir -p "$run"
    (cd "$run" && exec node "$OLDPWD/stubs/parse-server/index.js" >"$run/server.log" 2>&1) &
    echo $! >"$run/pid"
    for _ in $(seq 60); do
      if curl -fs -H "X-Parse-Application-Id: ${PARSE_APP_ID:-vascular}" "http://localhost:$port/parse/health" >/dev/null; then
        echo "parse-server up on http://localhost:$port/parse"; exit 0
      fi
      kill -0 "$(cat "$run/pid")" 2>/dev/null || break
      sleep 1
    done
    cat "$run/server.log" >&2; echo "parse-server did not start" >&2; exit 1 ;;
  stop)
    if [ -f "$run/pid" ]; then kill "$(cat "$run/pid")" 2>/dev/null || true; rm -f "$run/pid"; fi ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
