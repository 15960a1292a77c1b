package com.dradera.gaiyou.widget.keyboard

interface OnKeyBoardClickListener {
    fun onKeyClick(key: String)//点击的哈数字键　或者　．　或者　删除
}
