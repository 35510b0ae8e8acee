#!/usr/bin/env bash
# Runs in initialize (exec-maven-plugin). Copies src/main/java into target/selected-sources/main, less every
# path named in leftout/*.txt (one repo-relative path a line; '#' starts a comment). Those are first-commit
# files that don't compile yet; the lists only shrink.
set -euo pipefail
src="$BASE_DIR/src/main/java"
dst="$BUILD_DIR/selected-sources/main"
rm -rf "$dst"
mkdir -p "$dst"
cp -a "$src/." "$dst/"
n=0
shopt -s nullglob
lists=("$BASE_DIR"/leftout/*.txt)
# ALLIN=1 (in the environment of mvn) compiles everything, to see every file's errors at once
[ "${ALLIN:-0}" = 1 ] && lists=()
for list in "${lists[@]}"; do
  while IFS= read -r line || [ -n "$line" ]; do
    line="${line%%#*}"; line="${line%"${line##*[![:space:]]}"}"
    [ -n "$line" ] || continue
    rel="${line#src/main/java/}"
    if [ -e "$dst/$rel" ]; then rm -f "$dst/$rel"; n=$((n + 1)); fi
  done < "$list"
done
echo "select-sources: $(find "$dst" -type f \( -name '*.kt' -o -name '*.java' \) | wc -l) files compiled, $n left out"
