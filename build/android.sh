#!/usr/bin/env bash
# Unpacks the classes of the AAR dependencies onto the class path, unpacks the PullToRefresh apklib's
# sources, and links the app's resources with those of every library into R classes (aapt).
# Run by Maven in generate-sources, after maven-dependency-plugin wrote target/aars-*.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
t=target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar"

res=(-S src/main/res)
pkgs=()
unpack() { # unpack <aar> <classes dir>
    local aar=$1 dir=$t/aar/$(basename "$1" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # an empty classes.jar makes unzip exit 11
    [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d "$2" || [ $? -eq 11 ]; }
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
}

compile=$(tr ':' '\n' < "$t/aars-compile.txt")
for f in $compile; do
    case $f in
        *.aar) unpack "$f" "$t/classes" ;;
        *.apklib)
            rm -rf "$t/apklib"; mkdir -p "$t/apklib"
            unzip -q -o "$f" -d "$t/apklib"
            res+=(-S "$t/apklib/res")
            pkgs+=("$(grep -o 'package="[^"]*"' "$t/apklib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)") ;;
    esac
done
for f in $(tr ':' '\n' < "$t/aars-test.txt"); do
    grep -qxF "$f" <<<"$compile" || unpack "$f" "$t/test-classes"
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.velroria.stockpicker
EOF
