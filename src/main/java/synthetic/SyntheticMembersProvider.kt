package synthetic

import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.p0_2
import kotlin.reflect.jvm.internal.impl.types.c0_2

/**
 * Supplies extra members for a class descriptor; every query returns a collection, empty when
 * nothing is added.
 */
interface SyntheticMembersProvider {
    fun getFunctions(
        name: ob.e_2,
        classDescriptor: d_2
    ): Collection<p0_2>

    fun getConstructors(
        classDescriptor: d_2
    ): Collection<c_2>

    fun getSupertypes(
        classDescriptor: d_2
    ): Collection<c0_2>

    fun getNestedClassNames(
        classDescriptor: d_2
    ): Collection<ob.e_2>

    /**
     * Adds nothing: each query returns an empty list whatever the name or descriptor.
     */
    object EmptyMembersProvider : SyntheticMembersProvider {
        override fun getFunctions(
            name: ob.e_2,
            classDescriptor: d_2
        ): Collection<p0_2> = emptyList()

        override fun getConstructors(
            classDescriptor: d_2
        ): Collection<c_2> = emptyList()

        override fun getSupertypes(
            classDescriptor: d_2
        ): Collection<c0_2> = emptyList()

        override fun getNestedClassNames(
            classDescriptor: d_2
        ): Collection<ob.e_2> = emptyList()
    }
}
