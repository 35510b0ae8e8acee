
#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Inputs come as environment variables from the pom:
#   BASE_DIR, BUILD_DIR, AAR_LIST (file written by dependency:build-classpath, ':'-separated .aar paths),
#   APP_PACKAGE, EXTRA_R_PACKAGES (':'-separated), FRAMEWORK_RES (framework-res.apk to link against).
# It
#   1. unpacks every AAR (direct and transitive, any scope) into target/android/aars/<name>/,
#   2. unzips each AAR's classes.jar and libs/*.jar into target/classes, so that kotlinc, javac and
#      Surefire all see them (target/classes is on every class path Maven builds; kotlinc itself must
#      then write to another folder, see <output> in the pom),
#   3. runs aapt (v1) once over the app's res plus every AAR's res/, writing R.java for the app
#      package, for each AAR's package and for EXTRA_R_PACKAGES (all with the same ids) and the
#      resource apk (resources.ap_) that Robolectric loads,
#   4. writes nothing else: test_config.properties is a filtered test resource.
set -euo pipefail

out="$BUILD_DIR/android"
classes="$BUILD_DIR/classes"
gen="$BUILD_DIR/generated-sources/r"
mkdir -p "$out/aars" "$out/assets" "$classes"
rm -rf "$gen"
mkdir -p "$gen"

res_args=(-S "$BASE_DIR/src/main/res")
packages=()

IFS=':' read -r -a aars < "$AAR_LIST" || true   # the file has no final newline
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$out/aars/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    rm -rf "$classes/META-INF/MANIFEST.MF" "$classes/module-info.class" "$classes/META-INF/versions"
    # aapt (v1) compatibility: AARs are built for aapt2, which accepts a little more.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
        -e 's#<id( name="[^"]*")[[:space:]]*/>#<item type="id"\1/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    fi
    if [ -d "$dir/res" ]; then
      # aapt (v1) does not look ahead for ids that a layout declares further down
      find "$dir/res" -path '*/layout*/*.xml' -type f -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # assets of the AARs (e.g. time4j's time-zone data) go into the resource apk, where the app reads them
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$out/assets/"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# Kotlin 1.7 (the last with working synthetics) reads Kotlin metadata up to 1.8 only: set aside the
# .kotlin_module files of AARs built with a newer Kotlin (e.g. androidx.test:monitor 1.8.0, metadata 1.9).
mkdir -p "$out/kotlin-modules-set-aside"
for m in "$classes"/META-INF/*.kotlin_module; do
  [ -f "$m" ] || continue
  read -r major minor < <(od -An -tu1 -j4 -N8 "$m" | awk '{print $4, $8}')
  if [ "${major:-0}" -gt 1 ] || [ "${minor:-0}" -gt 8 ]; then
    mv "$m" "$out/kotlin-modules-set-aside/"
    echo "android-resources: set aside $(basename "$m") (Kotlin metadata $major.$minor)"
  fi
done

extra=$(IFS=':'; echo "${packages[*]}${EXTRA_R_PACKAGES:+:$EXTRA_R_PACKAGES}")

aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$BASE_DIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  -J "$gen" \
  -A "$out/assets" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"

echo "android-resources: ${#aars[@]} AARs, R.java for $APP_PACKAGE and ${extra//:/ }"
