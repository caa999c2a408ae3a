// Stand-in for the host IDE.
package com.intellij.internal.statistic.beans

class GroupDescriptor private constructor(val id: String) {
  companion object {
    fun create(id: String) = GroupDescriptor(id)
  }
}

data class UsageDescriptor(val key: String, val value: Int)
