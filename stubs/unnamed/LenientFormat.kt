// Stands in for Guava's Strings.lenientFormat: each %s takes the next argument (its callers give
// one argument for each %s).
package unnamed

object LenientFormat {
    @JvmStatic
    fun format(template: String, vararg args: Any?): String {
        val builder = StringBuilder()
        var templateStart = 0
        for (arg in args) {
            val placeholderStart = template.indexOf("%s", templateStart)
            builder.append(template, templateStart, placeholderStart).append(arg)
            templateStart = placeholderStart + 2
        }
        return builder.append(template, templateStart, template.length).toString()
    }
}
