package app.decode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extracts a JavaScript function from the given source and runs it
 * through JsEngine.
 *
 * Uses a state-machine tokenizer to find the function body
 * (handles string literals, regex, nested parens).
 */
class JsFunctionRunner(private val jsCode: String) {

    /** Evaluate JS code; returns null if evaluation fails. */
    private suspend fun evaluate(code: String): String? = withContext(Dispatchers.IO) {
        try {
            JsEngine.execute(code)
        } catch (e: Exception) {
            println("error: >> ${e.message}")
            null
        }
    }

    // ------------------------------------------------------------------
    // Tokenizer
    // ------------------------------------------------------------------

    private fun tokenize(code: String, separator: String, count: Int? = null): Sequence<String> {
        val allowedOuter = "+-*/%&|^=<>!,;{}:["

        val depth = JsSymbols.pairs.values.associateWithTo(linkedMapOf()) { 0 }
        var start = 0
        var splits = 0
        var sepPos = 0
        val matchSep = separator.length - 1
        var inQuote: Char? = null
        var escaping = false
        var afterOp = true
        var inRegexClass = false

        return sequence {
            for (pos in 0 until code.length) {
                val char = code[pos]

                when {
                    // Enter bracket nesting
                    inQuote == null && JsSymbols.pairs.containsKey(char) -> {
                        val closing = JsSymbols.pairs[char] ?: continue
                        depth[closing] = depth[closing]!! + 1
                    }
                    // Exit bracket nesting
                    inQuote == null && JsSymbols.pairs.values.contains(char) -> {
                        // A closer with no open partner leaves its depth at zero, so depths never
                        // go negative.
                        if ((depth[char] ?: -1) != 0) depth[char] = depth[char]!! - 1
                    }
                    // Not escaped
                    !escaping -> {
                        // Only the quote that opened a literal can close it, so other quote
                        // characters inside it are ignored.
                        if (char in JsSymbols.quotes && (inQuote == null || inQuote == char)) {
                            // A slash right after an operand is division, not a regex
                            if (inQuote != null || afterOp || char != '/') {
                                // A slash inside a regex character class does not end the regex.
                                inQuote = if (inQuote != null && !inRegexClass) null else char
                            }
                        } else if (inQuote == '/' && char in "[]") {
                            inRegexClass = char == '['
                        }
                    }
                }

                // Escapes count only inside literals, and a backslash that is itself escaped does
                // not escape the next character.
                escaping = inQuote != null && !escaping && char == '\\'
                // Stays true across whitespace after an operator; it starts true so a leading
                // slash opens a regex.
                afterOp = (inQuote == null && allowedOuter.contains(char))
                        || (char.isWhitespace() && afterOp)

                // Match separator at correct depth
                if (char == separator[sepPos] && depth.values.all { it == 0 } &&
                    inQuote == null) {
                    if (sepPos != matchSep) {
                        sepPos++
                        continue
                    }
                    // The closing character has already brought its depth back to zero, so for
                    // "{a;b}c" with separator "}" this yields "{a;b" and leaves "c" as the
                    // remainder.
                    yield(code.substring(start, pos - matchSep))
                    start = pos + 1
                    sepPos = 0
                    splits++
                    if (count != null && splits >= count) break
                    continue
                }
                sepPos = 0
            }
            // The remainder is always yielded, so there is at least one part.
            yield(code.substring(start))
        }
    }

    // ------------------------------------------------------------------
    // Parse function body
    // ------------------------------------------------------------------

    private fun findMatchingParen(code: String, opener: String? = null): Pair<String, String> {
        val closer = opener
            ?: JsSymbols.pairs[code.first()]?.toString()
            ?: throw Exception("No matching parenthesis for $code")

        val parts = tokenize(code, closer, count = 1).toList()
        if (parts.size < 2) throw Exception("No terminating paren $opener in $code")
        // drop(1) removes the opening bracket.
        return Pair(parts[0].drop(1).trim(), parts[1].trim())
    }

    // ------------------------------------------------------------------
    // Function extraction
    // ------------------------------------------------------------------

    /** Returns the function's first argument name and its body. */
    fun extractFunction(funcName: String): Pair<String, String> {
        val escaped = Regex.escape(funcName)

        // Find function declaration
        val declPattern = Regex(
            "(?xs)(?:function\\s+$escaped|[\\{;,]\\s*$escaped\\s*=\\s*function|(?:var|const|let)\\s+$escaped\\s*=\\s*function)" +
            "\\s*\\((?<args>[^)]*)\\)\\s*(?<code>\\{.+\\})"
        )
        val match = declPattern.find(jsCode)
            ?: throw Exception("Could not find JS function \"$funcName\"")

        val argsStr = match.groups["args"]?.value ?: ""
        val code = match.groups["code"]?.value ?: ""
        // The greedy pattern runs to the last brace in the source, so the balanced body has to be
        // cut out here.
        val fullBody = findMatchingParen(code)

        // With no parameters the split gives one empty string, so args[0] is "".
        val args = argsStr.split(",").map { it.trim() }
        return Pair(args[0], fullBody.first)
    }

    // ------------------------------------------------------------------
    // Execution
    // ------------------------------------------------------------------

    suspend fun callFunction(fn: Pair<String, String>, input: String): String {
        // Build function prelude with helper functions
        val lib = JsLibrary(jsCode)
        // The prelude is built once for each source and body, and reused when that function runs
        // again.
        val prelude = EvalCache.preludes.getOrPut(jsCode to fn.second) { lib.buildPrelude(fn.second) }

        // Build the execution expression; the input is escaped as a JS string literal
        val body = prelude + fn.second
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled.
        val safeInput = input.replace("\\", "\\\\").replace("\"", "\\\"")
        val expression = "(function(${fn.first}) { $body }(\"$safeInput\"))"

        val result = evaluate(expression)
        // A failed evaluation throws, so that it is not taken for an empty result.
        return result ?: throw Exception("Could not run JS function")
    }
}
