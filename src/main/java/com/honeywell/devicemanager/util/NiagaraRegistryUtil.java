package com.honeywell.devicemanager.util;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.baja.registry.Registry;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;

/**
 * NiagaraRegistryUtil to provide common helper functions used to retrieve the types of implementors
 * of an interface and subsequently casting from a TypeInfo type back to a class.
 */
public class NiagaraRegistryUtil {

   /**
    * The instance {@link NiagaraRegistryUtil} helper class can be used to retrieve and cast implementors of Niagara interfaces.
    */
   private static NiagaraRegistryUtil instance = new NiagaraRegistryUtil();

   /**
    * Protected so that a subclass can override getNiagaraRegistry, for example to supply another
    * registry.
    */
   protected NiagaraRegistryUtil() {
   }

   /**
    * Returns an existing or new NiagaraRegistryUtil instance.
    *
    * @return NiagaraRegistryUtil
    */
   public static NiagaraRegistryUtil instance() {
      return instance;
   }

   /**
    * Get a list of type info types of implementors for any given {@code TYPE_SPEC} String input.
    *
    * @param TYPE_SPEC the TypeSpec to find implementations of.
    * @return all implementations of a given {@code TYPE_SPEC}
    */
   public Optional<TypeInfo[]> getImplementersOfTypeSpec(String TYPE_SPEC) {

      // Empty is kept only when the lookup throws; a spec with no concrete implementors gives an
      // empty array instead.
      Optional<TypeInfo[]> implementors = Optional.empty();

      try {

         Registry registry = getNiagaraRegistry();
         TypeInfo[] factoryTypes = registry.getTypes(registry.getType(TYPE_SPEC));

         final List<TypeInfo> filteredTypes = Arrays.asList(factoryTypes)
                                                    .stream()
                                                    .filter(type -> !(type.isInterface()) && !(type.isAbstract()))
                                                    .collect(Collectors.toList());

         implementors = Optional.of(filteredTypes.toArray(new TypeInfo[filteredTypes.size()]));

      } catch (Exception e) {

         DeviceManagerLogger.LOGGER.warning(() -> MessageFormat.format("could not get retrieve type for TypeSpec: {0} because {1}", TYPE_SPEC, e));

      }
      return implementors;
   }

   /**
    * Easy conversion to grab the given {@link TypeInfo} as an object
    * for its given class type.
    *
    * @param typeInfo The type info to grab.
    * @return An Optional instance of a class cast to the given type.
    * @param <T> The Type of the given Type Info.
    */
   @SuppressWarnings("unchecked")
   public <T> Optional<T> convertTypeInfoToClass(TypeInfo typeInfo) {

      if (null == typeInfo) {
         return Optional.empty();
      }

      try {

         // Interface and abstract types give an empty Optional without any attempt to create an
         // instance.
         if(!(typeInfo.isInterface()) && !(typeInfo.isAbstract())) {
            BObject classOfTypeInfo = typeInfo.getInstance();
            // The cast is unchecked, so a wrong T shows up only as a ClassCastException where the
            // caller uses the value, not here.
            return Optional.of((T) classOfTypeInfo);
         }

      } catch (Exception e) {

         DeviceManagerLogger.LOGGER.warning(() -> MessageFormat.format("could not cast to class for given TypeSpec: {0} because {1}", typeInfo, e));

      }
      return Optional.empty();
   }

   /**
    * Returns the Niagara type registry; subclasses may override it.
    *
    * @return A niagara type registry.
    */
   protected Registry getNiagaraRegistry() {
      return Sys.getRegistry();
   }

}
