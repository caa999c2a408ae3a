// Stand-in for the host IDE.
package com.intellij.openapi.extensions

class ExtensionPointName<T>(val name: String) {
  var extensions = listOf<T>()
}
