/*
 * Tells a ListAdapter how two product-group lists differ: rows are matched by id, and a matched
 * row is redrawn only when equals reports the two objects differ.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list.adapter

import androidx.recyclerview.widget.DiffUtil

import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup

class AdminProductGroupDiffUtil : DiffUtil.ItemCallback<AdminProductGroup>() {

    override fun areItemsTheSame(oldItem: AdminProductGroup, newItem: AdminProductGroup): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AdminProductGroup, newItem: AdminProductGroup): Boolean = oldItem == newItem
}
