// Stand-in for the host IDE.
package com.intellij.openapi.util

import java.util.concurrent.ConcurrentHashMap

interface Computable<T> {
  fun compute(): T
}

class Key<T>(name: String) {
  companion object {
    fun <T> create(name: String) = Key<T>(name)
  }
}

open class UserDataHolder {
  private val userData = ConcurrentHashMap<Key<*>, Any>()

  fun <T> getUserData(key: Key<T>) = userData[key] as T?

  fun <T : Any> putUserDataIfAbsent(key: Key<T>, value: T) = userData.putIfAbsent(key, value) as T? ?: value
}
