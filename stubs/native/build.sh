#!/bin/sh
# Builds the native core stand-in (stubs/native/ninja_core.c) as target/native/libninja_core.so, where
# JNA (jna.library.path) and System.loadLibrary (java.library.path) find it. Run from the project root.
set -e
mkdir -p target/native
gcc -shared -fPIC -O2 -o target/native/libninja_core.so stubs/native/ninja_core.c -lpthread
