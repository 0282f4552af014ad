#!/bin/bash
# sources.sh <root> <out>: copies src/main/java and stubs/java into <out>, leaving out the files
# that build/excluded.txt lists (paths below src/main/java; they don't compile yet).
set -euo pipefail
ROOT=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$ROOT/src/main/java/." "$ROOT/stubs/java/." "$OUT/"
grep -v -e '^#' -e '^$' "$ROOT/build/excluded.txt" | while read -r f; do rm -f "$OUT/$f"; done
