#!/usr/bin/env bash
# Resource step of the build (run by antrun in generate-sources, from the project folder):
# unpacks the AARs that copy-dependencies put in target/aars, puts their classes in target/classes,
# links src/main/res with the AARs' resources against Debian's framework-res.apk with aapt (R for every package),
# writes ShakeResources as a copy of R, and tells Robolectric where the linked resources are.
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=() packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    # this aapt reads only <item type="id" .../>
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    touch "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'; done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# the host widget app's R (app/firka/legacy/widget_timetable/WidgetUtils.kt), from the same resources
packages+=(app.firka.legacy)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" ${extra:+--extra-packages "$extra"} -J "$T/generated-sources/r" -F "$T/resources.apk"
# one resource set under two names: com.syvinor.shake.R and com.syvinor.shake.ShakeResources
R="$T/generated-sources/r/com/syvinor/shake"
sed 's/public final class R {/public final class ShakeResources {/' "$R/R.java" > "$R/ShakeResources.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$T" && pwd)/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.syvinor.shake
PROPS
