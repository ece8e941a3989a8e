#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied into target/aar-files.
# 1. Unpacks each AAR into target/aars/<name>/ and puts its classes.jar (and libs/*.jar) on the
#    class path by unzipping it into target/classes (target/test-classes for androidx.test:monitor,
#    a test-only AAR); support-library names are rewritten to AndroidX ones (scripts/jetify.py).
# 2. Links src/main/res with the AARs' res/ folders in one aapt call: R.java for the app and for
#    every AAR package into target/generated-sources/r, and the resource table into
#    target/resources.ap_ (read by Robolectric).
# 3. Writes Robolectric's test_config.properties and target/classpath.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
target=$top/target
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

for file in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$file" .aar)"
  if [[ ! -d $dir ]]; then
    mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
    # aapt 10 rejects the <id name="x"/> tag that newer AARs use; the same resource is written
    # <item type="id" name="x"/>.
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
  fi
done

res_args=(-S "$top/src/main/res")
packages=()
for aar in "$target"/aars/*/; do
  name=$(basename "$aar")
  out="$target/classes"
  [[ $name == monitor-* ]] && out="$target/test-classes"
  stamp="$target/aars/.$name.unzipped"
  if [[ ! -f $stamp ]]; then
    tmp="$target/aars/.classes-$name"
    rm -rf "$tmp"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [[ -f $jar ]] && unzip -qo "$jar" -d "$tmp" -x 'META-INF/MANIFEST.MF'
    done
    # Pre-AndroidX AARs (expandablerecyclerview, tokenautocomplete) name support-library classes.
    if grep -rqa 'android/support/' "$tmp"; then
      python3 "$top/scripts/jetify.py" "$tmp"
    fi
    mkdir -p "$out" && cp -r "$tmp"/. "$out"/ && rm -rf "$tmp"
    touch "$stamp"
  fi
  if [[ -d ${aar}res ]] && [[ -n $(ls -A "${aar}res") ]]; then
    res_args+=(-S "${aar}res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.miverix
PROPS

echo "$target/classes:$(cat "$target/dependency-classpath.txt")" > "$target/classpath.txt"
