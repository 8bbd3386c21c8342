/*
 * Creates, once when the class loads, the file-backed store that keeps route data under a fixed
 * name, along with the property reference used for Kotlin's delegated access to that store.
 */
package app.network.policy;

import app.store.FileDataStoreDelegate;
import app.store.FileDataStoreFactory;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class NetworkPolicyRoutes {

   public static final KProperty[] delegates;
   public static final FileDataStoreDelegate routeStore;


   static {
      // Refers to a one-argument extension property on Context whose getter returns the store.
      PropertyReference1Impl reference = new PropertyReference1Impl(CallableReference.NO_RECEIVER, NetworkPolicyRoutes.class, "networkPolicyRouteDataStore", "getNetworkPolicyRouteDataStore(Landroid/content/Context;)Lcom/vk/push/core/filedatastore/FileDataStore;", 1);
      Reflection.property1(reference);
      delegates = new KProperty[]{reference};
      // The store decodes saved files with NetworkPolicyRouteData.DESERIALIZER.
      routeStore = FileDataStoreFactory.create("ixnorel_network_policy_routes", NetworkPolicyRouteData.DESERIALIZER, null, null, 124);
   }

}
