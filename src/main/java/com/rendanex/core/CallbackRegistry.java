/*
 * Connects JNA callback objects to a native library and tracks native memory tokens so that
 * callbacks can find their Java owners. The constructor builds one bridge per callback, each given
 * this registry, and registerAllCallbacks writes their function pointers into named global slots
 * once. Tokens live in tokenObjects, keyed by native address, until unregisterToken drops them;
 * findTokenObject resolves an address handed back by native code.
 */
package com.rendanex.core;

import com.sun.jna.Callback;
import com.sun.jna.CallbackReference;
import com.sun.jna.Memory;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackRegistry {
   public final NativeLibrary library;
   public final MarkSocketHandler markSocketCallback;
   public final SocketUidQueryHandler queryUidCallback;
   public final CompleteCallbackBridge completeCallback;
   public final ReleaseObjectCallbackBridge releaseObjectCallback;
   public final LogcatCallbackBridge logcatCallback;
   public final FetchReportCallbackBridge fetchReportCallback;
   public final FetchCompleteCallbackBridge fetchCompleteCallback;
   public final NoopOpenContentCallback openContentCallback;
   /**
    * Set only after every slot has been written, so true means registration finished.
    */
   public final AtomicBoolean registered;
   /**
    * Keys are boxed Long addresses; findTokenObject and unregisterToken box their long the same
    * way, so lookups match the keys registerToken stores.
    */
   public final ConcurrentHashMap tokenObjects;

   public CallbackRegistry(NativeLibrary library) {
      this.library = library;
      this.registered = new AtomicBoolean(false);
      this.tokenObjects = new ConcurrentHashMap();
      this.markSocketCallback = new MarkSocketHandler((CallbackRegistry)this);
      this.queryUidCallback = new SocketUidQueryHandler((CallbackRegistry)this);
      this.completeCallback = new CompleteCallbackBridge((CallbackRegistry)this);
      this.releaseObjectCallback = new ReleaseObjectCallbackBridge((CallbackRegistry)this);
      this.logcatCallback = new LogcatCallbackBridge((CallbackRegistry)this);
      this.fetchReportCallback = new FetchReportCallbackBridge((CallbackRegistry)this);
      this.fetchCompleteCallback = new FetchCompleteCallbackBridge((CallbackRegistry)this);
      this.openContentCallback = new NoopOpenContentCallback();
   }

   // Writes the callback's function pointer into the library's global slot of that name.
   public final void registerCallback(String funcName, Callback callback) {
      // The native slot holds only a raw pointer, so the callback object must stay strongly
      // reachable; the registry's final fields keep each one alive.
      Pointer fnPtr = CallbackReference.getFunctionPointer(callback);
      this.library.getGlobalVariableAddress(funcName).setPointer(0L, fnPtr);
   }

   public final TokenHolder findTokenObject(Pointer ptr) {
      if (ptr != null) {
         long address = Pointer.nativeValue(ptr);
         return (TokenHolder)this.tokenObjects.get(address);
      } else {
         return null;
      }
   }

   public final void registerAllCallbacks() {
      // The fast path skips locking once registered, and the second check inside the lock stops
      // two racing callers from writing the slots twice.
      if (this.registered.get()) {
         return;
      }

      synchronized (this.registered) {
         if (!this.registered.get()) {
            this.registerCallback("mark_socket_func", (Callback)this.markSocketCallback);
            this.registerCallback("query_socket_uid_func", (Callback)this.queryUidCallback);
            this.registerCallback("complete_func", (Callback)this.completeCallback);
            this.registerCallback("logcat_received_func", (Callback)this.logcatCallback);
            this.registerCallback("release_object_func", (Callback)this.releaseObjectCallback);
            this.registerCallback("fetch_report_func", (Callback)this.fetchReportCallback);
            this.registerCallback("fetch_complete_func", (Callback)this.fetchCompleteCallback);
            this.registerCallback("open_content_func", (Callback)this.openContentCallback);
            this.registered.set(true);
         }
      }

   }

   public final Memory allocateCallbackMemory(Function1 callback) {
      // Each call allocates a fresh 102400-byte native block that serves as the token; its address
      // becomes the lookup key.
      Memory memory = new Memory(102400L);
      return this.registerToken((TokenHolder)(new CompleteHandle(memory, callback)));
   }

   public final Memory registerToken(TokenHolder tokenObject) {
      // getToken is read twice, so implementations must return the same Memory each time or the
      // stored key and the returned token would differ.
      Long key = Pointer.nativeValue(tokenObject.getToken());
      this.tokenObjects.put(key, tokenObject);
      return tokenObject.getToken();
   }

   public final void unregisterToken(Pointer token) {
      if (token != null) {
         long address = Pointer.nativeValue(token);
         this.tokenObjects.remove(Long.valueOf(address));
      }

   }

   // The names NinjaCoreBridge.JnaCoreLibrary and the callback bridges call these steps by.
   public final void prepare() {
      this.registerAllCallbacks();
   }

   public final Pointer registerCallback(TokenHolder tokenObject) {
      return this.registerToken(tokenObject);
   }

   public final Pointer registerResultCallback(Function1 callback) {
      return this.allocateCallbackMemory(callback);
   }

   public final void release(Pointer token) {
      this.unregisterToken(token);
   }

   public final TokenHolder getHandle(Pointer token) {
      return this.findTokenObject(token);
   }
}
