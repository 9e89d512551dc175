#!/bin/bash
# Diagnosis for developers, not part of the build: compiles ALL of src/main/java (excluded.txt ignored) into
# OUT and prints the errors in the files under the given prefixes (relative to src/main/java).
# Needs one `mvn -q generate-sources` first (library classes in target/classes, target/classpath.txt).
# usage: build/check.sh OUT [prefix ...]      e.g. build/check.sh /tmp/chk-data com/valrivio/fuzeapp/data
set -u
cd "$(dirname "$0")/.."
OUT=$1; shift
PREFIXES=("$@"); [ ${#PREFIXES[@]} -eq 0 ] && PREFIXES=("")
mkdir -p "$OUT/kotlin" "$OUT/java"
python3 build/prepare.py --r-only "$OUT" >/dev/null || { echo "aapt failed (see above)"; exit 1; }
M=~/.m2/repository
ALLALL=$(find $M/org/robolectric/android-all -name 'android-all-15-robolectric-14663667-2.jar' | head -1)
CP="target/classes:$(cat target/classpath.txt):$ALLALL"
KC="$M/org/jetbrains/kotlin/kotlin-compiler/2.1.0/kotlin-compiler-2.1.0.jar:$M/org/jetbrains/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar:$M/org/jetbrains/kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar:$M/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar:$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar"
filter() { local l; while IFS= read -r l; do for p in "${PREFIXES[@]}"; do case "$l" in *src/main/java/$p*|stubs/*) echo "$l"; break;; esac; done; done; }
echo "== kotlin"
java -Xmx3g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -Xjvm-default=all-compatibility -cp "$CP" -d "$OUT/kotlin" src/main/java stubs/src/main/java "$OUT/generated-sources/r" 2>&1 \
  | grep -E '^(error|warning: unre)|: error:' | filter | tee "$OUT/kotlin-errors.txt" | head -400
KOK=$([ -s "$OUT/kotlin-errors.txt" ] || ls "$OUT/kotlin"/com >/dev/null 2>&1 && echo yes || echo no)
echo "== java (kotlin classes from $OUT/kotlin; where kotlin failed, names of Kotlin classes show as 'cannot find symbol')"
find src/main/java stubs/src/main/java "$OUT/generated-sources/r" -name '*.java' > "$OUT/java-files.txt"
javac -J-Xmx3g -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d "$OUT/java" -cp "$OUT/kotlin:$CP" @"$OUT/java-files.txt" 2>&1 \
  | grep -E '^[^ ].*\.java:[0-9]+: error' | filter | tee "$OUT/java-errors.txt" | head -600
echo "== $(wc -l < "$OUT/kotlin-errors.txt") kotlin errors, $(wc -l < "$OUT/java-errors.txt") java errors under: ${PREFIXES[*]}"
