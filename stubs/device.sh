#!/usr/bin/env bash
# Starts the app on the device stand-in (Robolectric as the host) against the server stand-in.
# Commands come from standard input: tap <id>, type <id> <text>, back, wait <ms>, shot <file.png>, push <json>,
# pick <file>, start, quit.
set -euo pipefail
cd "$(dirname "$0")/.."
build="${BUILD_DIR:-$PWD/target}"
mvn -B -q process-test-resources dependency:build-classpath -Dbuild.dir="$build" -Dmdep.outputFile="$build/device.classpath" >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "$build/classes:$build/test-classes:$(cat "$build/device.classpath")" standin.device.DeviceStandIn
