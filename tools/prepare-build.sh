#!/usr/bin/env bash
# Prepares a build (run by Maven at generate-sources, from the project's folder):
#  - unpacks every AAR that Maven copied to target/aars: classes into target/classes, resources for aapt;
#  - compiles the resources with Debian's aapt into target/resources.ap_ and writes the R classes;
#  - links into target/build-src every source of src/main/java that pending-sources.txt does not name
#    (all of them when the first argument is "true"), and stubs/.
set -euo pipefail
cd "$(dirname "$0")/.."
all="${1:-false}"
T=target
APP_PKG=cool.wallpapers.themes.widget.icon.background.pack
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-unpacked $T/build-src

# 1. AARs
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 2>/dev/null 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=.../> nor formats on android: attributes in styleables,
      # and wants @+id for an id that a layout uses before it defines it.
      find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr\s+format="[^"]*"\s+(name="android:)#<attr \1#g'
      find "$dir/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.done"
  fi
done

# 2. Resources and R classes
gen=$T/build-src/_generated
rm -rf $gen; mkdir -p $gen $T/r-txt
sres=(-S src/main/res)
for dir in $T/aar-unpacked/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && sres+=(-S "$dir/res")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK "${sres[@]}" "${assets[@]}" \
  -J $gen --output-text-symbols $T/r-txt -F $T/resources.ap_
python3 tools/library-r.py $T/r-txt/R.txt $T/aar-unpacked $gen

# 3. Sources
find $T/build-src -mindepth 1 -maxdepth 1 ! -name _generated -exec rm -rf {} +
mkdir -p $T/build-src/main
if [ "$all" = true ]; then lists=(excluded-sources.txt); else lists=(excluded-sources.txt pending-sources.txt); fi
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's#^\./##' | sort \
  | comm -23 - <(cat "${lists[@]}" | grep -v '^#' | sed 's#^src/main/java/##' | sort) > $T/included.txt
while read -r f; do
  f=${f#./}
  mkdir -p "$T/build-src/main/$(dirname "$f")"
  ln -sf "$PWD/src/main/java/$f" "$T/build-src/main/$f"
done < $T/included.txt
# stubs/ file by file, as above: kotlinc does not walk a symlinked source folder
mkdir -p $T/build-src/stubs
if [ -d stubs ]; then
  (cd stubs && find . -type f \( -name '*.kt' -o -name '*.java' \)) | while read -r f; do
    f=${f#./}
    mkdir -p "$T/build-src/stubs/$(dirname "$f")"
    ln -sf "$PWD/stubs/$f" "$T/build-src/stubs/$f"
  done
fi

# Robolectric finds the manifest, the compiled resources and the R package here
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
