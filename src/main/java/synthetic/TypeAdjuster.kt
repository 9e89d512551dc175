/*
 * Lets callers replace the type computed for the class that a ClassId names; IdentityTypeAdjuster
 * returns computedType unchanged.
 */
package synthetic

import kotlin.reflect.jvm.internal.impl.types.SimpleType

interface TypeAdjuster {
    fun adjustType(
        classId: kotlin.reflect.jvm.internal.impl.name.ClassId,
        computedType: SimpleType
    ): SimpleType

    object IdentityTypeAdjuster : TypeAdjuster {
        override fun adjustType(
            classId: kotlin.reflect.jvm.internal.impl.name.ClassId,
            computedType: SimpleType
        ): SimpleType = computedType
    }
}
