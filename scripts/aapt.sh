#!/usr/bin/env bash
# The step that Gradle would do: unpack the AARs that Maven copied to target/aar, put their classes
# in target/classes, run aapt over the app's and the AARs' resources to make R and resources.ap_,
# and tell Robolectric where the resources, manifest and assets are.
set -euo pipefail
cd "$(dirname "$0")/.."
base="$(pwd)"
t="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/aar-unpacked"

res_args=()
packages=()
for aar in "$t"/aar/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$t/aar-unpacked/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        values="$dir/res/values/values.xml"
        if [ -f "$values" ]; then
            # aapt v1 does not know the short <id name=...> form.
            sed -i 's/<id name=/<item type="id" name=/g' "$values"
        fi
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

# Test-only AARs (androidx.test:monitor, which Robolectric needs) go to the test classes.
for aar in "$t"/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    unzip -q -o -j "$aar" classes.jar -d "$t/aar-test" && unzip -q -o "$t/aar-test/classes.jar" -d "$t/test-classes" -x 'META-INF/*'
done

extra="$(IFS=:; echo "${packages[*]}"):com.skydoves.powermenu"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" \
    -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.garvirix.rolityvpn
EOF
