#!/bin/sh
# Starts the local stand-in for the app's servers (see src/main/java/stubs/server/AppServer.java)
# on 127.0.0.1. Usage: stubs/server/run.sh [port]   (default: $APP_SERVER_PORT or 18080)
dir=$(cd "$(dirname "$0")" && pwd)
exec java "$dir/src/main/java/stubs/server/AppServer.java" "${1:-${APP_SERVER_PORT:-18080}}" "$dir/data"
