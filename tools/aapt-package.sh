#!/usr/bin/env bash
# Compiles the app's res/ together with the res/ of every unpacked AAR using Debian's aapt (v1),
# writes R.java for the app package and for every AAR package (--extra-packages), and writes a
# resource APK (resources.arsc + compiled XML + binary manifest) for Robolectric.
#
# usage: aapt-package.sh MANIFEST APP_RES_DIR AAR_DIR GEN_DIR OUT_APK [APP_ASSETS_DIR [ORDER_FILE]]
#   AAR_DIR holds one sub-directory per unpacked AAR (tools/unpack-aars.sh), named groupId.artifactId.
#   Resource priority: the app's res/ first, then the AARs named in ORDER_FILE (one name a line,
#   highest priority first, e.g. a library before the libraries it depends on), then the other AARs
#   alphabetically.  Only matters when two AARs define the same resource differently.
#   Environment: AAPT (default aapt), ANDROID_FRAMEWORK_RES (default Debian's framework-res.apk).
set -euo pipefail

manifest=$1 app_res=$2 aar_dir=$3 gen_dir=$4 out_apk=$5 assets=${6:-} order_file=${7:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt=${AAPT:-aapt}

if ! command -v "$aapt" >/dev/null 2>&1 || [ ! -f "$framework" ]; then
  echo "aapt-package.sh: need Debian's aapt and $framework:" >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# Library res dirs in overlay order: leftmost -S wins, so the app first, then the libraries.
dirs=()
if [ -n "$order_file" ] && [ -f "$order_file" ]; then
  while read -r name; do
    case "$name" in ''|'#'*) continue ;; esac
    if [ -d "$aar_dir/$name" ]; then dirs+=("$name"); else echo "aapt-package.sh: no AAR $name (from $order_file)" >&2; fi
  done < "$order_file"
fi
for d in "$aar_dir"/*/; do
  name=$(basename "$d")
  case " ${dirs[*]-} " in *" $name "*) ;; *) dirs+=("$name") ;; esac
done

res_args=()
[ -d "$app_res" ] && res_args+=(-S "$app_res")
pkgs=()
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
for name in ${dirs[@]+"${dirs[@]}"}; do
  d="$aar_dir/$name"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  # An R class is needed only for libraries whose code uses R (non-empty R.txt).
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then
      case " ${pkgs[*]-} " in *" $p "*) ;; *) pkgs+=("$p") ;; esac
    fi
  fi
done

extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
fi
asset_args=()
if [ -n "$assets" ] && [ -d "$assets" ]; then
  asset_args=(-A "$assets")
fi

rm -rf "$gen_dir"
mkdir -p "$gen_dir" "$(dirname "$out_apk")"
set -x
"$aapt" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$manifest" \
  -I "$framework" \
  ${res_args[@]+"${res_args[@]}"} \
  ${asset_args[@]+"${asset_args[@]}"} \
  -J "$gen_dir" \
  ${extra[@]+"${extra[@]}"} \
  -F "$out_apk"
