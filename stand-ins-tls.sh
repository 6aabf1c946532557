#!/bin/bash
# Build step run by Maven (generate-test-resources) for the stand-in servers (stubs/servers): makes, with keytool,
# a self-signed key for every host name the code calls over https, a trust store holding its certificate, and a
# hosts file mapping those names to 127.0.0.1. The tests' JVM uses them through the surefire argLine in pom.xml.
# Nothing here is committed; it is made again only when missing or when the list of names changes.
set -euo pipefail
out=${1:-target/stand-ins}
pass=changeit
names=(api.saypromo.net api.ads-sdk.example app.sdk-backend.example tracker.example live.sdk-backend.example
  live.publisher.example listing.example catalog.example live.pellevan.io)
mkdir -p "$out"
cd "$out"
[ -f servers.p12 ] && [ -f trust.p12 ] && [ -f hosts ] && [ "$(cat names 2>/dev/null)" = "${names[*]}" ] && exit 0
rm -f servers.p12 trust.p12 servers.crt hosts names
san=$(printf 'dns:%s,' "${names[@]}")
keytool -genkeypair -alias servers -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in servers" \
  -ext "san=${san%,}" -storetype PKCS12 -keystore servers.p12 -storepass "$pass" -keypass "$pass" 2>/dev/null
keytool -exportcert -rfc -alias servers -keystore servers.p12 -storepass "$pass" -file servers.crt 2>/dev/null
keytool -importcert -noprompt -alias servers -file servers.crt -storetype PKCS12 -keystore trust.p12 \
  -storepass "$pass" 2>/dev/null
{ echo "127.0.0.1 localhost"; for n in "${names[@]}"; do echo "127.0.0.1 $n"; done; } > hosts
echo "${names[*]}" > names
