/*
 * Defines an AGSL runtime shader that keeps the map sharp above a vertical pixel offset and fades
 * into a Gaussian blur past it. Before drawing, the caller sets the blurOffset and iResolution
 * uniforms and binds the map content as inputShader. On devices below API 33 the exposed value is
 * null.
 */
package se.sj.android.travelmode.map

import android.graphics.RuntimeShader
import android.os.Build

/**
 * Past blurOffset (greater y), the blend weight ramps from 0 to 1 over 30 pixels. With blurOffset
 * 300 and a height of 1000, y 315 maps to 0.5, an even mix. The blur sums 40 samples on a grid
 * spaced 4 pixels apart, each weighted by a Gaussian with sigma 6.25, then divides by the summed
 * alpha to normalize.
 */
private const val shaderSrc = """uniform float blurOffset;
uniform vec2 iResolution;
uniform shader inputShader;
const float samples = 25.,
      lod = 2.,         
      slod = pow(2., lod); 

const float sigma = float(samples) * .25;
const float s = samples/slod;
const float ss = s*s;
const float sigmaSquared = sigma * sigma;

//https://shaders.skia.org/?id=38a10f5c1b3649076c639c5515c1ca80e28b9d2238ec4398cc282d4188c63148
half4 mapRange(half4 current, half4 inMin, half4 inMax, half4 outMin, half4 outMax){
    half4 mapped = ((current - inMin) * (outMax - outMin)) / (inMax - inMin) + outMin;
    return clamp(mapped, outMin, outMax);
}

float gaussian(vec2 i) {
    return exp(-.5* dot(i/=sigma,i)) / (6.28 * sigmaSquared);
}

vec4 blur(vec2 normalizedFragCoords, vec2 scale) {
    vec4 result = vec4(0);  
    for ( float i = 0; i < ss; i++ ) {
        vec2 d = vec2(mod(i,s), i/s)*slod - samples/2.;
        result += gaussian(d) * inputShader.eval((normalizedFragCoords + scale * d)*iResolution.xy );
    }
    
    return result / result.a;
}

vec4 main(vec2 fragCoords) {
    vec4 result = vec4(0);
    half4 normalizedY = half4(fragCoords.y/iResolution.y);
    half4 original = inputShader.eval(fragCoords);
    if(fragCoords.y > blurOffset) {
        half4 fadeStart = half4((blurOffset)/iResolution.y);
        half4 blurred = blur(fragCoords/iResolution.xy, 1.0/iResolution.xy);
        half4 fadeSize = half4(30/iResolution.y);
        half4 fade = mapRange(normalizedY, fadeStart, fadeStart+fadeSize, half4(0.0), half4(1.0));
        result = mix(original, blurred, fade);    
    }else {
        result = original;
    }
    return result;
}"""

// Fades the map into a blur below blurOffset; RuntimeShader needs API 33.
val MapShader: RuntimeShader? =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) RuntimeShader(shaderSrc) else null
