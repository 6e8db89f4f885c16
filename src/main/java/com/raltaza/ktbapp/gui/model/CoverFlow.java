package com.raltaza.ktbapp.gui.model;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * The main menu carousel: a Gallery that turns and shrinks the items beside the centred one, so
 * the centred item stands in front.
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {

	/** Angle of an item that is one item's width away from the centre, in degrees. */
	private static final int MAX_ROTATION = 50;
	/** Depth added to an item at that distance, which makes it smaller. */
	private static final int MAX_DEPTH = 120;

	private final Camera camera = new Camera();

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
		setSpacing(0);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		int centre = getWidth() / 2;
		int childCentre = child.getLeft() + child.getWidth() / 2;
		float offset = child.getWidth() == 0 ? 0 : (float) (childCentre - centre) / child.getWidth();
		offset = Math.max(-1f, Math.min(1f, offset));

		camera.save();
		Matrix matrix = t.getMatrix();
		camera.translate(0, 0, Math.abs(offset) * MAX_DEPTH);
		camera.rotateY(-offset * MAX_ROTATION);
		camera.getMatrix(matrix);
		matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		camera.restore();
		return true;
	}
}
