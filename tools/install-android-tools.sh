#!/usr/bin/env bash
# Installs Debian's aapt and the API 29 framework-res.apk it links against, if missing.
# Needs root (or sudo) and Debian's package lists: 'apt-get update' runs first, since a fresh
# machine may have no lists (apt-get install then finds nothing) or stale ones.
set -euo pipefail
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
SUDO=
if [ "$(id -u)" != 0 ]; then SUDO=sudo; fi
export DEBIAN_FRONTEND=noninteractive
$SUDO apt-get update -qq
$SUDO apt-get install -y -qq --no-install-recommends aapt android-framework-res >/dev/null
aapt version
