// Stand-in for the host IDE.
package com.intellij.openapi.util.text

object StringUtilRt {
  fun convertLineSeparators(text: String) = text.replace("\r\n", "\n").replace('\r', '\n')
}
