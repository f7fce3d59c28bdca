/*
 * Abstract binding base with an avatar image and an info layout as public views. It also has two
 * protected variables, an EncounterUserEntity and an EmoticonMessageItem, for a subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.chat.item.EmoticonMessageItem;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

public abstract class ProfileContentBinding2 extends ViewDataBinding {

	protected EncounterUserEntity user;
	protected EmoticonMessageItem item;
	@NonNull
	public final AppCompatImageView avatarImage;
	@NonNull
	public final LinearLayout infoLayout;

	/**
	 * imageView becomes avatarImage and linearLayout becomes infoLayout.
	 */
	protected ProfileContentBinding2(Object o, View root, int index, AppCompatImageView imageView, LinearLayout linearLayout) {
		super(o, root, index);
		this.avatarImage = imageView;
		this.infoLayout = linearLayout;
	}
}
