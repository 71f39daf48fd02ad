#!/usr/bin/env bash
# Starts the app on the device stand-in (Robolectric as the host) against the server stand-in.
# Commands come from standard input: tap <id>, type <id> <text>, scroll <id> [up|down], back, wait <ms>,
# shot <file.png>, push <json>, notify <json>, pick <file>, start, quit.
# With API_BASE_URL set, the session uses that server instead of starting its own; "device.sh server" runs one.
# JAVA_OPTS passes settings, e.g. -Dserver.videoOnline=true (the server's video area is open).
set -euo pipefail
cd "$(dirname "$0")/.."
build="${BUILD_DIR:-$PWD/target}"
mvn -B -q process-test-resources dependency:build-classpath -Dbuild.dir="$build" -Dmdep.outputFile="$build/device.classpath" >&2
main=standin.device.DeviceStandIn
[ "${1:-}" = server ] && main=standin.server.ServerStandIn
exec java -Drobolectric.usePreinstrumentedJars=false ${API_BASE_URL:+-Dapi.base.url=$API_BASE_URL} ${JAVA_OPTS:-} \
    -cp "$build/classes:$build/test-classes:$(cat "$build/device.classpath")" "$main"
