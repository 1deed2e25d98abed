#!/usr/bin/env bash
# Puts back on pending-sources.txt every file that fails to compile, round after round, until the build is
# green (javac's errors show only once all the Kotlin compiles, so it may take many rounds). To bring in all
# that compiles now: keep the list's two header lines only, then run this.
cd "$(dirname "$0")/.."
for round in $(seq 1 40); do
  mvn -B -q compile > target/settle.log 2>&1 && { echo "green after $round rounds; $(grep -c '^src' pending-sources.txt) sources pending"; exit 0; }
  files=$(grep -E '^\[ERROR\] (e: )?(file://)?/' target/settle.log | sed -E 's#^\[ERROR\] (e: )?(file://)?##' \
    | grep "/build-src/main/" | sed -E "s#^.*/build-src/main/#src/main/java/#; s#(\.kt|\.java)[:\[].*#\1#" | sort -u)
  [ -n "$files" ] || { echo "errors outside src/main/java: see target/settle.log"; exit 1; }
  { head -2 pending-sources.txt; { tail -n +3 pending-sources.txt; echo "$files"; } | sort -u; } > target/pending.tmp
  mv target/pending.tmp pending-sources.txt
done
exit 1
