package synthetic

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.p0_2

/**
 * Decides per function whether it is kept for the given class; true keeps it.
 */
interface FunctionFilter {
    fun accept(
        classDescriptor: d_2,
        functionDescriptor: p0_2
    ): Boolean

    /**
     * Keeps every function; neither argument is inspected.
     */
    object AcceptAllFilter : FunctionFilter {
        override fun accept(
            classDescriptor: d_2,
            functionDescriptor: p0_2
        ): Boolean = true
    }

    // rejects functions that carry the excluded annotation
    object NonAnnotatedFilter : FunctionFilter {
        override fun accept(
            classDescriptor: d_2,
            functionDescriptor: p0_2
        ): Boolean = !functionDescriptor.annotations.o(FilterAnnotations.excludedAnnotation())
    }
}
