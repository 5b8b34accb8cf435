#!/usr/bin/env bash
# backend.sh [PORT]: starts the stand-in for the app's backend servers (stubs/server) on
# 127.0.0.1:PORT (default 8088, the port that res/xml/remote_config_defaults.xml names).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/backend-stub
mkdir -p "$out"
mvn -B -ntp -q dependency:build-classpath -Dmdep.outputFile="$out/cp.txt"
javac -d "$out" -cp "$(cat "$out/cp.txt")" stubs/server/*.java
exec java -cp "$out:$(cat "$out/cp.txt")" server.BackendServer "$@"
