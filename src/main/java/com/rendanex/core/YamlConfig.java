/*
 * Rewrites YAML configuration text so that it carries one local mixed listener. patchConfig parses
 * with the settings from createYaml, copies the root map, lets addLocalMixedListener replace the
 * listeners list, and dumps the result back out.
 */
package com.rendanex.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import results.Result;

import logging.AppLog;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

public abstract class YamlConfig {
   // Returns the config with the local mixed listener added, or the input unchanged if it is not a map or fails to parse.
   public static String patchConfig(String content, boolean allowLan) {
      Object output = content;
      Object result;
      try {
         Yaml yaml = createYaml();
         Object loaded = yaml.load(content);
         Map root;
         if (loaded instanceof Map) {
            root = (Map)loaded;
         } else {
            root = null;
         }

         // A scalar, a list or an empty document yields no map, and the text is then returned
         // exactly as given, without being dumped again.
         if (root == null) {
            return content;
         }

         LinkedHashMap patched = new LinkedHashMap<>(root);
         addLocalMixedListener(patched, allowLan);
         result = Result.constructor_impl(yaml.dump(patched));
      } catch (Throwable e) {
         result = androidx.compose.runtime.b_2.c(e);
      }

      // On error, output keeps its initial value, the original content, so a failed parse or dump
      // returns the input text.
      Throwable error = Result.exceptionOrNull_impl(result);
      if (error == null) {
         output = result;
      } else {
         AtomicLong sequence = AppLog.sequence;
         error.getMessage();
      }

      return (String)output;
   }

   public static Yaml createYaml() {
      LoaderOptions loaderOptions = new LoaderOptions();
      // Duplicate keys are accepted, input may run to 33554432 code points, and a width of 4096
      // keeps long scalars from being folded when dumped.
      loaderOptions.setAllowDuplicateKeys(true);
      loaderOptions.setCodePointLimit(33554432);
      DumperOptions dumperOptions = new DumperOptions();
      dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
      dumperOptions.setPrettyFlow(true);
      dumperOptions.setIndent(2);
      dumperOptions.setWidth(4096);
      return new Yaml(new SafeConstructor(loaderOptions), new Representer(dumperOptions), dumperOptions, loaderOptions);
   }

   public static void addLocalMixedListener(LinkedHashMap root, boolean allowLan) {
      Object existing = root.get("listeners");
      List existingList;
      if (existing instanceof List) {
         existingList = (List)existing;
      } else {
         existingList = null;
      }

      List listeners;
      if (existingList != null) {
         // The list is copied so the parsed list itself is never mutated, and a listeners value
         // that is not a list is discarded.
         listeners = new ArrayList<>(existingList);
      } else {
         listeners = new ArrayList<>();
      }

      // t.h0 runs over the copy with ValueMapper(2) before the new entry is added. The new
      // listener binds all interfaces and enables udp only when allowLan is true, otherwise
      // loopback only, always on port 17890.
      kotlin.collections.t.h0(listeners, new ValueMapper(2));
      Pair[] entries = new Pair[]{new Pair<>("name", "ninja-local-mixed"), new Pair<>("type", "mixed"), new Pair<>("listen", allowLan ? "0.0.0.0" : "127.0.0.1"), new Pair<>("port", 17890), new Pair<>("udp", allowLan)};
      listeners.add(kotlin.collections.z_2.H(entries));
      root.put("listeners", listeners);
      AtomicLong sequence = AppLog.sequence;
   }
}
