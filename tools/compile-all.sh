#!/usr/bin/env bash
# Compiles every source of src/main/java, pending-sources.txt ignored, and prints the errors per file
# (Kotlin first: javac runs, and its errors show, only once all the Kotlin compiles).
# The full compiler output is kept in target/compile-all.log, the errors in target/compile-all-errors.txt.
cd "$(dirname "$0")/.."
mkdir -p target
mvn -B compile -Dall.sources=true "$@" > target/compile-all.log 2>&1
status=$?
grep -E '^\[ERROR\] (e: )?(file://)?/' target/compile-all.log \
  | sed -E -e 's#^\[ERROR\] (e: )?(file://)?##' -e "s#^$PWD/target/build-src/main/#src/main/java/#" -e "s#^$PWD/##" \
  > target/compile-all-errors.txt
files() { sed -E 's#^([^:]+\.(kt|java))[:\[].*#\1#' target/compile-all-errors.txt; }
files | sort | uniq -c | sort -rn
echo "$(grep -c . target/compile-all-errors.txt) errors in $(files | sort -u | grep -c .) files (maven exit $status)"
