#!/usr/bin/env bash
# build-src.sh BASEDIR OUT
# Copies src/main/java to OUT less each file or folder that BASEDIR/held-out.txt names
# (one path a line, relative to src/main/java, a tab, then the reason; # starts a comment).
# Kotlin and javac both compile OUT (and stubs/).
set -euo pipefail
base=$1 out=$2
rm -rf "$out"; mkdir -p "$out"
cp -a "$base/src/main/java/." "$out/"
while IFS=$'\t' read -r path _; do
  case $path in ''|'#'*) continue;; esac
  rm -rf "${out:?}/$path"
done < "$base/held-out.txt"
