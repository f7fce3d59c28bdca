package app.zentenix

import app.token.AuthDIComponent
import auth.documentcamera.ScreenState
import kotlin.reflect.KClass

// 수신 클래스와 관계없이 문서 카메라 화면 ViewModel을 생성한다
fun KClass<BaseScreenViewModel>.createViewModel(
    parent: AuthDIComponent,
    initialState: ScreenState
): BaseScreenViewModel {
    // Callers may cast the result to TorsaVikDocumentCameraViewModel.
    return TorsaVikDocumentCameraViewModel(parent, initialState)
}
