/*
 * Declares a source of extra members for a class descriptor, covering functions looked up by name,
 * constructors, supertypes and nested class names, each returned as a collection.
 * EmptyMembersProvider returns an empty list for all four queries whatever the arguments. It can
 * therefore be used wherever a provider is required but nothing should be added to the class.
 */
package synthetic

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface SyntheticMembersProvider {
    /**
     * The name narrows the lookup, and an empty collection means there are no extra functions
     * under that name.
     */
    fun getFunctions(
        name: kotlin.reflect.jvm.internal.impl.name.Name,
        classDescriptor: ClassDescriptor
    ): Collection<SimpleFunctionDescriptor>

    fun getConstructors(
        classDescriptor: ClassDescriptor
    ): Collection<ClassConstructorDescriptor>

    fun getSupertypes(
        classDescriptor: ClassDescriptor
    ): Collection<KotlinType>

    fun getNestedClassNames(
        classDescriptor: ClassDescriptor
    ): Collection<kotlin.reflect.jvm.internal.impl.name.Name>

    /**
     * Ignores its arguments and returns emptyList() from each method, so callers always get a
     * non-null collection.
     */
    object EmptyMembersProvider : SyntheticMembersProvider {
        override fun getFunctions(
            name: kotlin.reflect.jvm.internal.impl.name.Name,
            classDescriptor: ClassDescriptor
        ): Collection<SimpleFunctionDescriptor> = emptyList()

        override fun getConstructors(
            classDescriptor: ClassDescriptor
        ): Collection<ClassConstructorDescriptor> = emptyList()

        override fun getSupertypes(
            classDescriptor: ClassDescriptor
        ): Collection<KotlinType> = emptyList()

        override fun getNestedClassNames(
            classDescriptor: ClassDescriptor
        ): Collection<kotlin.reflect.jvm.internal.impl.name.Name> = emptyList()
    }
}
