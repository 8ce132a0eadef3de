/*
 * Test-only shadow of the parts of Android's VpnService that Robolectric leaves to the system
 * service: Builder.establish hands back a descriptor (one end of a real pipe, made through libc,
 * where the system hands back the TUN device; detachFd gives its number, which the JVM's
 * ParcelFileDescriptor could only read by reflection into java.io) and keeps the routes the app
 * asked for (the builder's address-string forms parse with libcore's
 * InetAddress.parseNumericAddress, which the JVM lacks, so they hand on to the InetAddress forms);
 * addAllowedApplication checks the package with the package manager and keeps it; protect(fd)
 * keeps the sockets the core protects; prepare can throw the SecurityException a phone throws when
 * the app's package does not belong to its uid. Installed for every test by
 * robolectric.properties, so all tests share one sandbox and the native core is loaded once per run.
 */
package com.rendanex.vpn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.RouteInfo;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import com.sun.jna.Library;
import com.sun.jna.Native;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowVpnService;

@Implements(VpnService.class)
public class ShadowTunnelVpnService extends ShadowVpnService {
    /** The routes of the last established interface, as "address/prefix". */
    public static final List<String> routes = new ArrayList<>();
    /** The applications a tunnel was limited to since the last reset. */
    public static final List<String> allowedApps = new ArrayList<>();
    public static final List<Integer> protectedFds = new ArrayList<>();
    /** When set, prepare throws it. */
    public static SecurityException prepareError;

    @Implementation
    protected static Intent prepare(Context context) {
        if (prepareError != null) {
            throw prepareError;
        }
        return ShadowVpnService.prepare(context);
    }

    @Implementation
    protected boolean protect(int fd) {
        synchronized (protectedFds) {
            protectedFds.add(fd);
        }
        return true;
    }

    @Resetter
    public static void reset() {
        ShadowVpnService.reset();
        routes.clear();
        allowedApps.clear();
        synchronized (protectedFds) {
            protectedFds.clear();
        }
        prepareError = null;
    }

    @Implements(VpnService.Builder.class)
    public static class ShadowBuilder {
        @RealObject
        private VpnService.Builder builder;

        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) throws UnknownHostException {
            return builder.addAddress(InetAddress.getByName(address), prefixLength);
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefixLength) throws UnknownHostException {
            return builder.addRoute(InetAddress.getByName(address), prefixLength);
        }

        @Implementation
        protected VpnService.Builder addDnsServer(String address) throws UnknownHostException {
            return builder.addDnsServer(InetAddress.getByName(address));
        }

        /** The platform checks the package through the package service, which Robolectric lacks. */
        @Implementation
        protected VpnService.Builder addAllowedApplication(String packageName) throws PackageManager.NameNotFoundException {
            RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
            allowedApps.add(packageName);
            return builder;
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws IOException {
            routes.clear();
            for (RouteInfo route : builder.routes()) {
                routes.add(route.getDestination().toString());
            }
            int[] pipe = new int[2];
            if (LIBC.pipe(pipe) != 0) {
                throw new IOException("pipe failed");
            }
            LIBC.close(pipe[1]);
            return new ParcelFileDescriptor(ParcelFileDescriptor.createPipe()[0]) {
                @Override
                public int detachFd() {
                    return pipe[0];
                }
            };
        }
    }

    private static final LibC LIBC = Native.load("c", LibC.class);

    private interface LibC extends Library {
        int pipe(int[] fds);

        int close(int fd);
    }
}
