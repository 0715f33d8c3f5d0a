#!/usr/bin/env bash
# Unpacks every SRC_DIR/*.aar into OUT_DIR/<name>/ (an AAR is a zip; Maven's unpack goals have no
# 'aar' unarchiver).  Skips AARs already unpacked and unchanged.  Uses the JDK's jar tool.
# usage: unpack-aars.sh SRC_DIR OUT_DIR
set -euo pipefail
src=$1 out=$2
jar=jar
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/jar" ]; then jar=$JAVA_HOME/bin/jar; fi
mkdir -p "$out"
shopt -s nullglob
for f in "$src"/*.aar; do
  name=$(basename "$f" .aar)
  d=$out/$name
  if [ -f "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$f" ]; then continue; fi
  rm -rf "$d"
  mkdir -p "$d"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$f" -d "$d"
  else
    abs=$(cd "$(dirname "$f")" && pwd)/$(basename "$f")
    (cd "$d" && "$jar" xf "$abs")
  fi
  touch "$d/.unpacked"
done
