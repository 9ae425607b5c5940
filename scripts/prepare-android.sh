#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml). Does what the Android Gradle plugin would:
#  1. rewrites the AARs built on the support library to AndroidX (Jetifier, scripts/Jetify.java), then
#     takes classes.jar (and libs/*.jar) out of each AAR into target/classes,
#  2. mirrors src/main/java into target/app-src, less the files named in build/excludes.txt,
#  3. compiles src/main/res with every AAR's res by Debian's aapt into R.java files and a resource APK,
#  4. writes com/android/tools/test_config.properties, which Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "missing $fw: apt-get install -y aapt android-framework-res" >&2; exit 1; }

mkdir -p "$t/classes" "$t/aar-x" "$t/aar-jet"
pairs=()
for aar in "$t"/aar/*.aar; do
  out="$t/aar-jet/$(basename "$aar")"
  [ "$aar" -nt "$out" ] || continue
  # AndroidX and Material themselves stay as they are
  pkg=$(unzip -p "$aar" AndroidManifest.xml | tr -d '\n' | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  if [[ "$pkg" != androidx.* && "$pkg" != com.google.android.material* ]]; then
    pairs+=("$aar" "$out")
  else
    cp "$aar" "$out"
  fi
done
if [ ${#pairs[@]} -gt 0 ]; then
  java -cp "$t/jetifier/*" "$base/scripts/Jetify.java" "${pairs[@]}"
fi
pkgs=()
resargs=()
for aar in "$t"/aar-jet/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-x/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$t/classes" && unzip -qo "$jar" -x 'META-INF/*' '*/R.class' '*/R$*.class' 2>/dev/null || true)
    done
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    resargs+=(-S "$dir/res")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

# sources less the excludes
rm -rf "$t/app-src"; mkdir -p "$t/app-src"
grep -v '^\s*\(#\|$\)' "$base/build/excludes.txt" | sed 's/\s*$//' | sort -u > "$t/excludes.sorted" || true
(cd "$base/src/main/java" && find . -name '*.java' | sed 's|^\./||' | sort) > "$t/all-sources"
comm -23 "$t/all-sources" "$t/excludes.sorted" > "$t/included-sources"
(cd "$base/src/main/java" && while read -r f; do mkdir -p "$t/app-src/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$t/app-src/$f"; done < "$t/included-sources")

# resources
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r" "$t/android"
extra=$(printf '%s\n' com.galdenix.bee.lib com.galdenix.bee.beebl "${pkgs[@]}" | sort -u | grep -vx com.galdenix.bee.bpmc | paste -sd:)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" "${assets[@]}" \
  -I "$fw" -J "$t/generated-sources/r" -F "$t/android/resources.ap_" --extra-packages "$extra"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/android/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.galdenix.bee.bpmc
PROPS
echo "prepare-android: $(wc -l < "$t/included-sources") sources in, $(wc -l < "$t/excludes.sorted") excluded, R for ${#pkgs[@]} library packages"
